-- Stand-in data for the shared pickers (part pickers): the code list by type that codef2*, db2codef2 and
-- the bin pickers read (0000 and the lists their callers name: MJ10, U000, U002 for yuhan/eparm, DS03, DS12,
-- UJ22, UC00, UC05, UP01..UP03), and the bins with their stock for croxpposi / croxpposip (CR15, CR17, CR22).
-- Employees (0001) and departments (0002) are core's users and departments; projects, customers and
-- service locations (UC00, UC05, UP01..UP03) are part uc's uc_project / uc_cust / uc_loc; bins, stock and
-- products (CR15, CR17, CR22, U000, U002) are part crox's crox_posi / crox_stock / crox_prod.
-- Not the company's data: plain invented rows for the tests.
-- Format: stubs/server/README.md.

-- @schema
-- codes by type: 0001 employee (besides core's users), 0002 department (besides core's), 0011 consumable,
-- 0020 customer, 0985 item, WH01 warehouse, WH14 zone, WK18 visit result/type; cd_dept = an employee's dept
CREATE TABLE pickers_code (
    cd_type  VARCHAR(4)   NOT NULL,
    cd_code  VARCHAR(20)  NOT NULL,
    cd_lname VARCHAR(100) NOT NULL,
    cd_dept  VARCHAR(10),
    PRIMARY KEY (cd_type, cd_code)
);
CREATE VIEW pickers_codes AS
    SELECT '0001' AS cd_type, user_id AS cd_code, user_name AS cd_lname, dept_code AS cd_dept FROM users
    UNION ALL SELECT '0002', dept_code, dept_name, dept_code FROM departments
    UNION ALL SELECT cd_type, cd_code, cd_lname, cd_dept FROM pickers_code;
INSERT INTO pickers_code VALUES
    ('0001', 'e1001', '이영희', '1100'), ('0001', 'e2001', '박민수', '2210'),
    ('0002', '3300', '품질관리부', NULL),
    ('0011', 'S001', '살충제 1L', NULL), ('0011', 'S002', '끈끈이 트랩', NULL),
    ('0020', 'C100', '대한상사', NULL), ('0020', 'C200', '미래유통', NULL),
    ('0985', 'P010018', '볼트 M8', NULL), ('0985', 'P010019', '너트 M8', NULL), ('0985', 'P020001', '와셔 8mm', NULL),
    ('WH01', 'W01', '제1창고', NULL), ('WH01', 'W02', '제2창고', NULL),
    ('WH14', 'A', 'A구역', NULL), ('WH14', 'B', 'B구역', NULL), ('WH14', 'C', 'C구역', NULL),
    ('WK18', '01', '방문완료', NULL), ('WK18', '02', '부재', NULL), ('WK18', '03', '재방문', NULL);

-- codef2, codef2multi, codef2Sawon, croxpposi(p), ujp02p01: codes of type :1 whose code or name holds :2
-- (the pickers send "%" or the typed text; the bin pickers send "")
-- @xml 0000
SELECT cd_code AS "cd_code", cd_lname AS "cd_lname" FROM pickers_codes
 WHERE cd_type = UPPER(:1)
   AND (cd_code LIKE '%' || COALESCE(:2, '') || '%' OR cd_lname LIKE '%' || COALESCE(:2, '') || '%')
 ORDER BY cd_code;

-- db2codef2 (HLBARCODE) reads the same list with upper-case tags, and HL's own departments (part hl's hl_dept)
-- @xml 0000 [HG001]
SELECT cd_code AS "CD_CODE", cd_lname AS "CD_LNAME" FROM (
    SELECT cd_type, cd_code, cd_lname FROM pickers_codes UNION ALL SELECT '0002', dept_code, dept_name FROM hl_dept) c
 WHERE cd_type = UPPER(:1)
   AND (cd_code LIKE '%' || COALESCE(:2, '') || '%' OR cd_lname LIKE '%' || COALESCE(:2, '') || '%')
 ORDER BY cd_code;

-- codef2 / codef2multi for type M985: items (:1 = 0985)
-- @xml MJ10
SELECT cd_code AS "cd_code", cd_lname AS "cd_lname" FROM pickers_codes
 WHERE cd_type = :1
   AND (cd_code LIKE '%' || COALESCE(:2, '') || '%' OR cd_lname LIKE '%' || COALESCE(:2, '') || '%')
 ORDER BY cd_code;

-- codef2p (croxp*, eparmp*): products whose code, name or article code is LIKE :2 ("P%", "%", "%text%"
-- or a scanned code); :1 is always 0985
-- @xml U000
SELECT cd_prod AS "cd_code", cd_name AS "cd_lname" FROM crox_prod
 WHERE cd_prod LIKE :2 OR cd_name LIKE :2 OR cd_acode LIKE :2
 ORDER BY cd_prod;

-- codef2ptype U002 (croxp01b01/b04/b05/b06/b10, eparmp01b06): the same product list; elsewhere U002 is
-- part uc's service list
-- @xml U002 [yuhan, eparm]
SELECT cd_prod AS "cd_code", cd_name AS "cd_lname" FROM crox_prod
 WHERE cd_prod LIKE :2 OR cd_name LIKE :2 OR cd_acode LIKE :2
 ORDER BY cd_prod;

-- codef2Sawon with "same department" ticked: employees of :3's department
-- @xml DS03
SELECT c.cd_code AS "cd_code", c.cd_lname AS "cd_lname" FROM pickers_codes c
 WHERE c.cd_type = :1 AND c.cd_dept = (SELECT u.dept_code FROM users u WHERE u.user_id = :3)
   AND (c.cd_code LIKE '%' || COALESCE(:2, '') || '%' OR c.cd_lname LIKE '%' || COALESCE(:2, '') || '%')
 ORDER BY c.cd_code;

-- codef2sql DS12 (mjp01b03s1, mjp01b17s1): destination departments
-- @xml DS12
SELECT cd_code AS "cd_code", cd_lname AS "cd_lname" FROM pickers_codes
 WHERE cd_type = '0002'
   AND (cd_code LIKE '%' || COALESCE(:2, '') || '%' OR cd_lname LIKE '%' || COALESCE(:2, '') || '%')
 ORDER BY cd_code;

-- codef2sql UJ22 (ujp03p01s1): consumables whose code is LIKE :1
-- @xml UJ22
SELECT cd_code AS "cd_code", cd_lname AS "cd_lname" FROM pickers_codes
 WHERE cd_type = '0011' AND cd_code LIKE COALESCE(:1, '%')
   AND (cd_code LIKE '%' || COALESCE(:2, '') || '%' OR cd_lname LIKE '%' || COALESCE(:2, '') || '%')
 ORDER BY cd_code;

-- codef2ucal: projects (clientcode) with their customer (cd_code) whose name holds :1
-- @xml UC00
SELECT p.pj_cd AS "clientcode", p.pj_name AS "clientname", c.telno AS "telno", c.zipaddr1 AS "zipaddr1",
       c.damdang AS "damdang", c.clientcode AS "cd_code", c.cp_sang AS "cp_sang"
  FROM uc_project p JOIN uc_cust c ON c.clientcode = p.clientcode
 WHERE p.pj_cd LIKE '%' || COALESCE(:1, '') || '%' OR p.pj_name LIKE '%' || COALESCE(:1, '') || '%'
    OR c.clientname LIKE '%' || COALESCE(:1, '') || '%'
 ORDER BY p.pj_cd;

-- codef2utcust: customers whose code or name holds :1 (account = business no. of their first project)
-- @xml UC05
SELECT c.clientcode AS "clientcode", c.clientname AS "clientname", c.telno AS "telno", c.zipaddr1 AS "zipaddr1",
       c.damdang AS "damdang",
       COALESCE((SELECT MIN(p.account) FROM uc_project p WHERE p.clientcode = c.clientcode), '-') AS "account"
  FROM uc_cust c
 WHERE c.clientcode LIKE '%' || COALESCE(:1, '') || '%' OR c.clientname LIKE '%' || COALESCE(:1, '') || '%'
 ORDER BY c.clientcode;

-- codef2sqlposi level 0: buildings of project :1, and "9999" = all (listed last)
-- @xml UP01
SELECT cd_code AS "cd_code", cd_lname AS "cd_lname", sv_fl_cd AS "sv_fl_cd", sv_fl_no AS "sv_fl_no" FROM (
    SELECT DISTINCT bd_cd AS cd_code, bd_name AS cd_lname, '0000' AS sv_fl_cd, '0' AS sv_fl_no FROM uc_loc
     WHERE pj_cd = :1 AND bd_name LIKE COALESCE(:2, '%')
    UNION ALL SELECT '9999', '전체', '0000', '0') t
 ORDER BY CASE WHEN cd_code = '9999' THEN 1 ELSE 0 END, cd_code;

-- level 1: floors of building :2 (uinc sends no :3, the other modes "777"), and "9999" = all
-- @xml UP02
SELECT cd_code AS "cd_code", cd_lname AS "cd_lname", sv_fl_cd AS "sv_fl_cd", sv_fl_no AS "sv_fl_no" FROM (
    SELECT DISTINCT fl_no AS cd_code, CAST(CAST(fl_no AS INT) AS VARCHAR) || '층' AS cd_lname, fl_no AS sv_fl_cd,
           CAST(CAST(fl_no AS INT) AS VARCHAR) AS sv_fl_no
      FROM uc_loc WHERE pj_cd = :1 AND bd_cd = :2
    UNION ALL SELECT '9999', '전체', '0000', '0') t
 ORDER BY CASE WHEN cd_code = '9999' THEN 1 ELSE 0 END, cd_code;

-- level 2: locations of building :2 on floor :3 (uinc: of floor :2), and "9999" = all
-- @xml UP03
SELECT cd_code AS "cd_code", cd_lname AS "cd_lname", sv_fl_cd AS "sv_fl_cd", sv_fl_no AS "sv_fl_no" FROM (
    SELECT lc_cd AS cd_code, lc_name AS cd_lname, fl_no AS sv_fl_cd, CAST(CAST(fl_no AS INT) AS VARCHAR) AS sv_fl_no
      FROM uc_loc WHERE pj_cd = :1 AND (CAST(:3 AS VARCHAR) IS NULL AND fl_no = :2 OR bd_cd = :2 AND fl_no = :3)
    UNION ALL SELECT '9999', '전체', '0000', '0') t
 ORDER BY CASE WHEN cd_code = '9999' THEN 1 ELSE 0 END, cd_code;

-- croxpposi: bins of zone :1 with their stock
-- @xml CR15
SELECT x.wh_posi AS "wh_posi", COALESCE(SUM(s.wh_su), 0) AS "wh_su", x.wh_plt_su AS "wh_plt_su"
  FROM crox_posi x LEFT JOIN crox_stock s ON s.wh_posi = x.wh_posi
 WHERE x.wh_zone = :1 GROUP BY x.wh_posi, x.wh_plt_su ORDER BY x.wh_posi;

-- croxpposip: bins of zone :1 that hold item :2
-- @xml CR17
SELECT x.wh_posi AS "wh_posi", SUM(s.wh_su) AS "wh_su", x.wh_plt_su AS "wh_plt_su"
  FROM crox_posi x JOIN crox_stock s ON s.wh_posi = x.wh_posi AND s.cd_prod = :2
 WHERE x.wh_zone = :1 GROUP BY x.wh_posi, x.wh_plt_su ORDER BY x.wh_posi;

-- croxpposip from croxp01b04 (stock type 3, the bin to move out of): the same bins, oldest lot first
-- @xml CR22
SELECT x.wh_posi AS "wh_posi", SUM(s.wh_su) AS "wh_su", x.wh_plt_su AS "wh_plt_su"
  FROM crox_posi x JOIN crox_stock s ON s.wh_posi = x.wh_posi AND s.cd_prod = :2
 WHERE x.wh_zone = :1 GROUP BY x.wh_posi, x.wh_plt_su ORDER BY MIN(s.wh_mkdate), x.wh_posi;
